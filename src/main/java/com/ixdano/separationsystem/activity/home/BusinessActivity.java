/*
 * Shows dividend figures for one project, whose id comes from the "data" intent extra: two running
 * totals, the totals for one year, and a list. The list first holds per-month summaries for the
 * current year. Choosing a month, in the date picker or by tapping a row's tv_share view, swaps it
 * for a paged detail log of that month. The paths share start_at, end_at, page, page_count and
 * dataBeans, and dataBeans holds the rows of whichever adapter was last built.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.PlatformMouthAdapter;
import com.ixdano.separationsystem.adapter.PlatfromMouthLogAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ReferCountBean;
import com.ixdano.separationsystem.entity.ReferDataBean;
import com.ixdano.separationsystem.entity.ReferLogBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.MyTime;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusinessActivity extends BaseActivity implements BaseRefreshListener,BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_money)
    ConstraintLayout clMoney;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.cl_wait)
    ConstraintLayout clWait;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    private HomeModel homeModel;
    /**
     * Only getLog reads this: it shows the dialog while the flag is true. refresh and loadMore set
     * it to false.
     */
    private boolean isFirst = true;
    /**
     * Page of the detail log being requested. Page 1 replaces the list; higher pages append to it.
     */
    private int page = 1;
    /**
     * Last page of the detail log, taken from the first page's meta. loadMore stops at this value.
     */
    private int page_count = 1;
    private List<ReferLogBean.DataBean> dataBeans;
    private PlatformMouthAdapter platformMouthAdapter;
    private String project_id = "";
    private String start_at="";
    private String end_at = "";
    /**
     * Year sent by getLog. It is set in loadData from the current date, and picking a month does
     * not change it.
     */
    private String year = "";
    private PlatfromMouthLogAdapter platfromMouthLogAdapter;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mouth)
    TextView tvMouth;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tv_year_money)
    TextView tvYearMoney;
    @BindView(R.id.tv_year_refer)
    TextView tvYearRefer;
    @BindView(R.id.rmb_all)
    TextView rmbAll;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.rmb_wait)
    TextView rmbWait;
    @BindView(R.id.tv_wait_money)
    TextView tvWaitMoney;
    private TimePickerView pvTime;
    @BindView(R.id.tv_all_hint)
    TextView tvAllHint;
    @BindView(R.id.tv_wait_hint)
    TextView tvWaitHint;
    @BindView(R.id.tv_refer)
    TextView tvRefer;

    @Override
    public int setLayout() {
        return R.layout.activity_platform;
    }

    @Override
    public String setTopTitle() {
        return getIntent().getStringExtra("text")+"商户分红";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        refresh.setRefreshListener(this);
        // Both gestures stay off while the monthly summary is shown. They are turned on only once
        // a month is chosen.
        refresh.setCanLoadMore(false);
        refresh.setCanRefresh(false);
        loadData();
    }

    @Override
    public void loadData() {
        // homeModel must exist before getCount, getYear and getLog run, because all three use this
        // field.
        homeModel = new HomeModel(activity);
        project_id = getIntent().getStringExtra("data");
        getCount();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        // last day of the current month
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        end_at = format.format(ca.getTime());
        // Adding zero months leaves the date unchanged. Setting day 1 then moves back to the first
        // of the same month.
        ca.add(Calendar.MONTH, 0);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        // The first-of-month moment is passed to MyTime.totime in seconds. The first
        // dash-separated part of the result is shown in tvTime and kept as year.
        String[] times = MyTime.totime(ca.getTime().getTime() / 1000 + "").split("-");
        tvTime.setText(times[0]);
        year = times[0];
        // The range now covers the whole current month, even though the first list comes from
        // getLog by year.
        start_at = format.format(ca.getTime());
        // first and last day of the current year
        ca.set(Calendar.DAY_OF_YEAR, ca.getActualMaximum(Calendar.DAY_OF_YEAR));
        String lastday = format.format(ca.getTime());
        ca.add(Calendar.YEAR, 0);
        // Adding zero years changes nothing. lastday was taken from the year's last day;
        // DAY_OF_YEAR 1 now gives the first day of the same year.
        ca.set(Calendar.DAY_OF_YEAR, 1);
        String firstday = format.format(ca.getTime());
        // Each of getCount, getYear and getLog fills only its own views from its own reply.
        getYear(firstday, lastday);
        getLog(project_id);
    }

    private void getCount() {
        // The same "10" argument is passed on every request in this activity.
        homeModel.refer_count(project_id, "10", new IHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                ReferCountBean referCountBean = new Gson().fromJson(data, ReferCountBean.class);

                tvAllMoney.setText(referCountBean.getData().getTotal());
                tvWaitMoney.setText(referCountBean.getData().getRefer_money());
            }

            @Override
            public void onError(String msgError) {

            }

            @Override
            public void onFailure(Throwable error) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                showToast(activity, String.valueOf(error.getMessage()));
            }
        });
    }

    private void getYear(String start, String end) {
        // Called with a year's first and last day, both from loadData and after a month is picked.
        homeModel.refer_data(project_id,"10",start,end,new IHttpCallBack(){

            @Override
            public void onSuccess(String data) {
                ReferDataBean referDataBean = new Gson().fromJson(data, ReferDataBean.class);
                tvYearMoney.setText("年总额"+"   ¥"+referDataBean.getData().getTotal());
                tvYearRefer.setText("年分红"+"   ¥"+referDataBean.getData().getRefer_money());

            }

            @Override
            public void onError(String msgError) {
            }

            @Override
            public void onFailure(Throwable error) {
                showToast(activity, String.valueOf(error.getMessage()));
            }
        });
    }

    private void getLog(String project_id) {
        // The success, error and failure callbacks all close this dialog.
        if (isFirst)
            onDialogStart();
        homeModel.refer_log_by_month(project_id,"10",year,new IHttpCallBack(){

            @Override
            public void onSuccess(String data) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                ReferLogBean referLogBean = new Gson().fromJson(data, ReferLogBean.class);
                if (referLogBean != null) {
                    if (referLogBean.getData() != null && referLogBean.getData().size() > 0) {
                        refresh.showView(0);
                        // getLog never changes page, so when the monthly adapter is built here its
                        // tv_share taps are routed to onItemChildClick.
                        if (page == 1) {
                            dataBeans = referLogBean.getData();
                            platformMouthAdapter = new PlatformMouthAdapter(dataBeans);
                            recyclerView.setAdapter(platformMouthAdapter);
                            platformMouthAdapter.setOnItemChildClickListener(BusinessActivity.this);
                        } else {
                            dataBeans.addAll(referLogBean.getData());
                            platformMouthAdapter.notifyDataSetChanged();
                        }
                    } else if (page == 1) {
                        // An empty first page switches the layout to view 2. An empty later page
                        // leaves the list as it is.
                        refresh.showView(2);
                    }
                }
            }

            @Override
            public void onError(String msgError) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable error) {
                onDialogEnd();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * The first day of the picked month becomes start_at, and end_at its last day. The list is
     * then cleared and reloaded as the paged detail log, and the yearly figures are reloaded for
     * the picked year.
     */
    @OnClick({ R.id.tv_time})
    public void onViewClicked() {
            //时间选择器
            //选中时间
            Calendar selectedDate = Calendar.getInstance();
            //开始时间
            Calendar startDate = Calendar.getInstance();
            // Calendar months are 0-based, so this is the first day of month index 1 in year 0. It
            // is the lower bound of the picker.
            startDate.set(0, 1, 1);
            //结束时间
            Calendar endDate = Calendar.getInstance();
            // Month index 12 is past the last index, 11, so a lenient Calendar rolls it into the
            // next year: the upper bound becomes the 31st of the first month of year 4001.
            endDate.set(4000, 12, 31);
            // 控制时间范围
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String t = date.getTime() / 1000 + "";
                    MyTime.getTimeM(t);
                    tvTime.setText(MyTime.getTimeM(t));
                    String s2 = date.getTime() / 1000 + "";
                    String[] ss2 = MyTime.totime(s2).split("-");
                    // ss2 holds year and month as MyTime.totime writes them. The month is passed
                    // on as 1-based, which both getSupport methods below expect.
                    start_at = MyTime.totime(getSupportBeginDayofMonth(Integer.parseInt(ss2[0]), Integer.parseInt(ss2[1])).getTime() / 1000 + "");
                    Date d = getSupportEndDayofMonth(Integer.parseInt(ss2[0]), Integer.parseInt(ss2[1]));
                    end_at = MyTime.totime(d.getTime() / 1000 + "");
                    // dataBeans is null until the first list arrives. Once set, it is emptied so
                    // the current adapter shows nothing until the new log comes back.
                    if (dataBeans != null) {
                        dataBeans.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    refresh.setCanLoadMore(true);
                    refresh.setCanRefresh(true);
                    // Reset before the request so getMouthLog replaces the list and reads
                    // page_count again.
                    page = 1;
                    getMouthLog();
                    // The yearly figures follow the picked year, while the year field used by
                    // getLog keeps its old value.
                    String end = MyTime.getYearLast(Integer.parseInt(ss2[0]));
                    String start = MyTime.getYearFirst(Integer.parseInt(ss2[0]));
                    getYear(start,end);
                }
            }).setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .build();
            pvTime.show();
    }

    private void getMouthLog() {
        // The callback reads page as it stands when the reply arrives.
        homeModel.refer_log(project_id, "10", start_at, end_at, page+"",new IHttpCallBack(){

            @Override
            public void onSuccess(String data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                ReferLogBean referLogBean = new Gson().fromJson(data, ReferLogBean.class);
                if (referLogBean != null) {
                    if (referLogBean.getData() != null && referLogBean.getData().size() > 0) {
                        refresh.showView(0);
                        if (page == 1) {
                            // page_count is taken only from the first page's meta; later pages do
                            // not update it.
                            page_count = referLogBean.getMeta().getLast_page();
                            dataBeans = referLogBean.getData();
                            platfromMouthLogAdapter = new PlatfromMouthLogAdapter(dataBeans);
                            // No item click listener is set on the detail adapter, so
                            // onItemChildClick fires only for the monthly list.
                            recyclerView.setAdapter(platfromMouthLogAdapter);
                        } else {
                            dataBeans.addAll(referLogBean.getData());
                            platfromMouthLogAdapter.notifyDataSetChanged();
                        }
                    } else if (page == 1) {
                        refresh.showView(2);
                    }
                }
            }

            @Override
            public void onError(String msgError) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable error) {
                // The page number is rolled back so the next loadMore asks for the same page
                // again; a failed page 3 leaves page at 2. onError does not roll it back.
                if (page > 1) {
                    page--;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void refresh() {
        isFirst = false;
        // Pull-to-refresh reloads the first page of the current start_at/end_at range.
        page = 1;
        getMouthLog();
    }

    @Override
    public void loadMore() {
        isFirst = false;
        // Past the last page the increment is undone. With page_count 3 and page 3, page becomes
        // 4, is put back to 3, and no request is sent.
        page++;
        if (page > page_count) {
            page--;
            refresh.finishLoadMore();
            showToast(activity,getString(R.string.no_more_content));
        } else {
            getMouthLog();
        }
    }

    /**
     * Takes a 1-based month. Set as Calendar.MONTH, it selects the following month, and stepping
     * back one day from that month's first day gives the asked month's last day at 23:59:59. Month
     * 12 rolls into the first month of the next year and steps back to the 31st of the twelfth
     * month.
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);

        //24点
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDate = cal.getTime();

        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDate = cal.getTime();

        return lastDate;
    }

    /**
     * Also takes a 1-based month. It makes the same step back to that month's last day, then
     * setting day 1 gives its first day at 00:00:00. Month 12 gives the 1st of the twelfth month
     * of the same year.
     */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDate = cal.getTime();

        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDate = cal.getTime();

        return firstDate;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_share:
                tvOperate.setText("状态");
                // The row's date is split on dashes into year and month. getItem is read here,
                // before dataBeans.clear below empties the shown list.
                String s1 = platformMouthAdapter.getItem(position).getDate();
                String[] ss1 = s1.split("-");
                Date d1 = getSupportEndDayofMonth(Integer.parseInt(ss1[0]), Integer.parseInt(ss1[1]));
                Date d2 = getSupportBeginDayofMonth(Integer.parseInt(ss1[0]), Integer.parseInt(ss1[1]));
                end_at = MyTime.totime(d1.getTime() / 1000 + "");
                start_at = MyTime.totime(d2.getTime() / 1000 + "");
                dataBeans.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                // Turns on pull-to-refresh and load-more for the paged detail log that replaces
                // the monthly rows.
                refresh.setCanLoadMore(true);
                refresh.setCanRefresh(true);
                getMouthLog();
                break;

            default:
        }
    }
}
