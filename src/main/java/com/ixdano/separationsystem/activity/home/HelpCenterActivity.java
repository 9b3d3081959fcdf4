/*
 * Shows a fixed help list of four question-and-answer pairs as rows that open and close. loadData
 * builds one HelpCenterBean per pair and hands the list to MyAdapter. convert shows or hides each
 * answer from the bean's isSelect flag, and onItemChildClick flips that flag and rebinds the list.
 * The beans are the only state and the adapter holds them, so the open or closed state lasts only
 * as long as this adapter instance.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/*
*帮助中心
* */
public class HelpCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in loadData, and onItemChildClick reads it, so clicks rely on loadData having run
     * first.
     */
    private MyAdapter myAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_list;
    }

    @Override
    public String setTopTitle() {
        return "帮助";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));
        loadData();
    }

    @Override
    public void loadData() {
        // titles and content are parallel arrays read by the same index, so a new question needs
        // its answer at the same index in content.
        String[] titles = new String[]{"成为会员有什么权益呢？", "佣金怎么提现呢？", "怎么查看佣金？", "在哪里看得到我推荐了哪些人？"};
        String[] content = new String[]{"答: 成为会员可以推广产品获得收益 ", "答: 实名验证并添加银行卡信息后可以申请提现 ", "答: 点击区代中心和分销中心可以查看佣金", "答: 点击我的团队可以查看推荐的团队人员 "};
        List<HelpCenterBean> centerBeans = new ArrayList<>();

        // The bound 4 is fixed, not taken from titles.length. A fifth pair also needs this bound
        // raised, and a bound above either array's length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            HelpCenterBean helpCenterBean = new HelpCenterBean();
            helpCenterBean.setTitle(titles[i]);
            helpCenterBean.setContent(content[i]);
            centerBeans.add(helpCenterBean);
        }

        myAdapter = new MyAdapter(centerBeans);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    public class MyAdapter extends BaseQuickAdapter<HelpCenterBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<HelpCenterBean> data) {
            super(R.layout.item_help_center, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HelpCenterBean item) {
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setText(R.id.tv_content,item.getContent());
            ImageView imageView = helper.getView(R.id.iv_select);
            // isSelect 1 means open: the answer is visible with the up arrow. Any other value
            // closes the row and shows the down arrow.
            if (item.getIsSelect() == 1) {
                helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.up);
            } else {
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.down);
            }

            // Registers cl_item so that taps on the whole row reach onItemChildClick with the row
            // position.
            helper.addOnClickListener(R.id.cl_item);
        }

    }


    /**
     * A non-static inner class, so each bean keeps a reference to the enclosing activity. isSelect
     * starts at 0, so every row begins closed.
     */
    public class HelpCenterBean {
        private String title;
        private int isSelect = 0;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles between 0 and 1: a closed row (0) opens, and any other value closes it.
        if (myAdapter.getItem(position).getIsSelect() == 0) {
            myAdapter.getItem(position).setIsSelect(1);
        } else {
            myAdapter.getItem(position).setIsSelect(0);
        }
        // Rebinds every row, not just the tapped one; with four rows, convert runs four times.
        myAdapter.notifyDataSetChanged();
    }
}
