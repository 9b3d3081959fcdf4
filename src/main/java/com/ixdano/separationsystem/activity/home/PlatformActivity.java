/*
 * Shows dividend figures for one project: all-time and pending totals, a yearly total and share,
 * and a list. The list starts as a per-month summary for the current year and switches to paged
 * log entries for one chosen month. init sets up the list and calls loadData, which reads the
 * project id from the intent, computes current month and year ranges, and starts three independent
 * requests through HomeModel. Picking a date or tapping a month row sets start_at and end_at,
 * resets paging and reloads through getMouthLog. Both list modes share dataBeans and the paging
 * counters.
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

public class PlatformActivity extends BaseActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

	@BindView(R.id.tv_all_hint)
	TextView tvAllHint;
	@BindView(R.id.rmb_all)
	TextView rmbAll;
	@BindView(R.id.tv_all_money)
	TextView tvAllMoney;
	@BindView(R.id.cl_all)
	ConstraintLayout clAll;
	@BindView(R.id.tv_wait_hint)
	TextView tvWaitHint;
	@BindView(R.id.rmb_wait)
	TextView rmbWait;
	@BindView(R.id.tv_wait_money)
	TextView tvWaitMoney;
	@BindView(R.id.cl_wait)
	ConstraintLayout clWait;
	@BindView(R.id.tv_year_money)
	TextView tvYearMoney;
	@BindView(R.id.tv_year_refer)
	TextView tvYearRefer;
	@BindView(R.id.cl_title)
	ConstraintLayout clTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refresh)
	PullToRefreshLayout refresh;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.cl_money)
	ConstraintLayout clMoney;
	@BindView(R.id.tv_operate)
	TextView tvOperate;
	@BindView(R.id.tv_mouth)
	TextView tvMouth;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.tv_refer)
	TextView tvRefer;

	private HomeModel homeModel;
	private PlatfromMouthLogAdapter platfromMouthLogAdapter;
	private List<ReferLogBean.DataBean> dataBeans;
	/**
	 * True until the user first refreshes or loads more; getLog shows its loading dialog only
	 * while this holds.
	 */
	private boolean isFirst = true;
	/**
	 * page is the page last requested and page_count the last page the server reported; loadMore
	 * keeps page from going past page_count.
	 */
	private int page=1;
	private int page_count=1;
	/**
	 * Project id taken from the intent extra "data" and sent with every request.
	 */
	private String project_id="";

	@Override
	public int setLayout() {
		return R.layout.activity_platform;
	}

	@Override
	public String setTopTitle() {
		return getIntent().getStringExtra("text")+"全平台分红";
	}

	@Override
	public void init() {
		loadAgain();
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
		refresh.setRefreshListener(this);
		// Both gestures stay off for the monthly summary list and are switched on only once a
		// single month's log is shown.
		refresh.setCanLoadMore(false);
		refresh.setCanRefresh(false);
		loadData();
	}

	@Override
	public void loadData() {
		// homeModel has to exist before getCount, getYear and getLog run below, so it is created
		// first.
		homeModel = new HomeModel(activity);
		project_id = getIntent().getStringExtra("data");
		
		//项目分红数据
		getCount();
		// Computes the current month's range. Moving to the month's last day gives end_at, and
		// moving back to day 1 gives start_at; in a 30-day month the range runs from day 1 to day
		// 30.
		Calendar ca = Calendar.getInstance();//得到一个Calendar的实例 
		ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE)); //设置时间为当前月的最大天数 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		end_at = sdf.format(ca.getTime());//最后一天
		ca.add(Calendar.MONTH, 0);
		ca.set(Calendar.DAY_OF_MONTH, 1);//把日期设置为当月第一天 
		// MyTime takes whole seconds as a string, so the millisecond value is divided by 1000;
		// every MyTime call here uses this conversion.
		String s = MyTime.getTimeM(ca.getTime().getTime() / 1000 + "");
		tvTime.setText(s);
		year = MyTime.getTimeY(ca.getTime().getTime() / 1000 + "");
		start_at = sdf.format(ca.getTime());//第一天
		
		// The year range comes from the same calendar after it was moved to day 1, so only its
		// year matters here.
		ca.set(Calendar.DAY_OF_YEAR, ca.getActualMaximum(Calendar.DAY_OF_YEAR));//设置为当前年的最后一天
		String lastday = sdf.format(ca.getTime());
		ca.add(Calendar.YEAR, 0);
		ca.set(Calendar.DAY_OF_YEAR, 1);//设置为当前年的第一天
		String firstday = sdf.format(ca.getTime());
		
		getYear(firstday, lastday);
		//月度数据
		getLog(project_id);
	}

	//获取用户提成
	private void getCount() {
		homeModel.refer_count(project_id, "15", new IHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				// total fills the all-time amount and refer_money the pending amount; on error or
				// failure the earlier text stays as it was.
				ReferCountBean referCountBean = new Gson().fromJson(result, ReferCountBean.class);
				tvAllMoney.setText(referCountBean.getData().getTotal());
				tvWaitMoney.setText(referCountBean.getData().getRefer_money());

			}

			@Override
			public void onError(String message) {


			}

			@Override
			public void onFailure(Throwable e) {


			}
		});
	}

	//获取年度数据
	private void getYear(String firstday, String lastday) {
		// Both labels are blanked before the request, so a slow or failed request does not leave
		// the previous year's numbers showing.
		tvYearMoney.setText("");
		tvYearRefer.setText("");
		homeModel.refer_data(project_id, "15", firstday,lastday,new IHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				ReferDataBean referDataBean = new Gson().fromJson(result, ReferDataBean.class);
				tvYearMoney.setText("年总额   ¥" + referDataBean.getData().getTotal());
				tvYearRefer.setText("年分红   ¥" + referDataBean.getData().getRefer_money());
			}

			@Override
			public void onError(String message) {
				
			}

			@Override
			public void onFailure(Throwable e) {
				
			}
		});
	}

	private void getLog(String project_id) {
		// Every callback below ends the dialog, whether or not it was shown.
		if (isFirst)
			onDialogStart();
		homeModel.refer_log_by_month(project_id, "15", year,new IHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				onDialogEnd();
				refresh.finishRefresh();
				refresh.finishLoadMore();
				ReferLogBean referLogBean = new Gson().fromJson(result, ReferLogBean.class);
				// A non-empty result switches the layout to its content view. An empty first page
				// shows view 2, and an empty later page changes nothing.
				if (referLogBean != null) {
					if (referLogBean.getData() != null && referLogBean.getData().size() > 0) {
						refresh.showView(0);
						// Page 1 replaces dataBeans and installs a new summary adapter whose share
						// buttons call back into this activity; later pages append and notify.
						if (page == 1) {
							dataBeans = referLogBean.getData();
							platformMouthAdapter = new PlatformMouthAdapter(dataBeans);
							recyclerView.setAdapter(platformMouthAdapter);
							platformMouthAdapter.setOnItemChildClickListener(PlatformActivity.this);
						} else {
							dataBeans.addAll(referLogBean.getData());
							platformMouthAdapter.notifyDataSetChanged();
						}
					} else if (page == 1)
						refresh.showView(2);
				}
			}

			@Override
			public void onError(String message) {
				onDialogEnd();
				refresh.finishRefresh();
				refresh.finishLoadMore();
				
			}

			@Override
			public void onFailure(Throwable e) {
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

	private PlatformMouthAdapter platformMouthAdapter;
	private TimePickerView pvTime;

	@OnClick(R.id.tv_time)
	public void onViewClicked() {
		//年月日
		Calendar selectedDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		startDate.set(0, 1, 1);
		Calendar endDate = Calendar.getInstance();
		endDate.set(4000, 12, 31);

		// The picker shows year, month and day wheels only. Selecting a date recomputes start_at
		// and end_at for that month, clears the list and reloads page 1 of its log. It also
		// reloads the year totals for the selected year.
		pvTime = new TimePickerBuilder(PlatformActivity.this,new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String t=date.getTime()/1000+"";
				MyTime.getTimeM(t);
				tvTime.setText(MyTime.getTimeM(t));
				// The formatted date is split on '-', and its first two parts are read as year and
				// month.
				String [] times=MyTime.totime(t).split("-");
				start_at = MyTime.totime(getSupportBeginDayofMonth(Integer.parseInt(times[0]), Integer.parseInt(times[1])).getTime()/1000+"");
				
				//这里要末尾那天
				Date d=getSupportEndDayofMonth(Integer.parseInt(times[0]), Integer.parseInt(times[1]));
				end_at=MyTime.totime(d.getTime()/1000+"");
				// dataBeans stays null until a list request succeeds. Otherwise the rows are
				// cleared at once so the old data is not shown while the new month loads.
				if (dataBeans != null) {
					dataBeans.clear();
					recyclerView.getAdapter().notifyDataSetChanged();
				}
				refresh.setCanLoadMore(true);
				refresh.setCanRefresh(true);
				// Resetting page makes getMouthLog replace the list and reread page_count.
				page = 1;
				getMouthLog();
				
				//年
				String lastday = MyTime.getYearLast(Integer.parseInt(times[0]));  
				
				String firstday =  MyTime.getYearFirst(Integer.parseInt(times[0]));  
				
				getYear(firstday, lastday);
			}

		}).setDate(selectedDate).setRangDate(startDate, endDate).setType(new boolean[]{true,true,true,false,false,false}).isCenterLabel(false).build();
		
		
		pvTime.show();
	}

	private String start_at="";
	private String end_at="";//最后一天
	private String year ="";

	private void getMouthLog() {

		homeModel.refer_log(project_id, "15", start_at,end_at,page+"",new IHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				refresh.finishRefresh();
				refresh.finishLoadMore();
				ReferLogBean referLogBean = new Gson().fromJson(result, ReferLogBean.class);
				if (referLogBean != null) {
					if (referLogBean.getData() != null && referLogBean.getData().size() > 0) {
						refresh.showView(0);
						if (page == 1) {
							// page_count is read only from the first page's meta, so loadMore
							// checks against the last page known when the range was loaded.
							page_count=referLogBean.getMeta().getLast_page();
							dataBeans = referLogBean.getData();
							platfromMouthLogAdapter = new PlatfromMouthLogAdapter(dataBeans);
							recyclerView.setAdapter(platfromMouthLogAdapter);
						} else {
							dataBeans.addAll(referLogBean.getData());
							platfromMouthLogAdapter.notifyDataSetChanged();
						}
					} else if (page == 1)
						refresh.showView(2);
				}
			}

			@Override
			public void onError(String message) {
				refresh.finishRefresh();
				refresh.finishLoadMore();
			}

			@Override
			public void onFailure(Throwable e) {
				// A failure undoes loadMore's increment, so the same page is requested next time;
				// onError leaves page unchanged.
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
		// Pulling down reloads page 1 of the current start_at to end_at range.
		isFirst = false;
		page = 1;
		getMouthLog();
	}

	@Override
	public void loadMore() {
		isFirst = false;
		// page is raised first and rolled back when it passes page_count. With page_count 3 and
		// page 3, page becomes 4, returns to 3, and a no-more-content toast is shown.
		page++;
		if (page > page_count) {
			page--;
			refresh.finishLoadMore();
			showToast(activity, getString(R.string.no_more_content));
		} else {
			getMouthLog();
		}
	}

	 /** 
     * 取得指定月份的最后一天
     */
    public static Date getSupportEndDayofMonth(int year, int monthOfYear) {
        // monthOfYear is taken as 1-based. Calendar.MONTH is zero-based, so 5 selects the first of
        // June, and stepping back one day gives the last day of May at 23:59:59. A value of 12
        // rolls into January of the next year through Calendar's lenient field handling.
        Calendar cal = Calendar.getInstance();
        // 年
        cal.set(Calendar.YEAR, year);
        // 月  
        cal.set(Calendar.MONTH, monthOfYear);
        // 日，设为一号  
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY,23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // 下一个月减一为这一个月最后一天  
        cal.add(Calendar.DATE, -1);
        Date lastDate = cal.getTime();
        
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        return lastDate;
    }
    
    /** 
     * 取得指定月份的第一天
     */
    public static Date getSupportBeginDayofMonth(int year, int monthOfYear) {
        // Uses the same step back from the next month's first day as the end-of-month method, then
        // sets day 1 again. This lands on the first day of the requested 1-based month at
        // 00:00:00, so 5 gives the first of May.
        Calendar cal = Calendar.getInstance();
        // 年
        cal.set(Calendar.YEAR, year);
        // 月  
        cal.set(Calendar.MONTH, monthOfYear);
        // 日，设为一号  
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // 下一个月减一为这一个月最后一天  
        cal.add(Calendar.DATE, -1);
        cal.getTime();
        
        cal.set(Calendar.DAY_OF_MONTH, 1);//这一个月第一天
        Date firstDate = cal.getTime();
        return firstDate;
    }


	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()) {
			case R.id.tv_share:
				// Tapping a summary row's share button switches the list to that month's log and
				// relabels the operation column.
				tvOperate.setText("状态");
				// The row's date is read as year-month and turned into that month's first and last
				// day before the shared list is cleared.
				String []times=platformMouthAdapter.getItem(position).getDate().split("-");
				Date d=getSupportEndDayofMonth(Integer.parseInt(times[0]), Integer.parseInt(times[1]));//最后一天
				Date d1=getSupportBeginDayofMonth(Integer.parseInt(times[0]), Integer.parseInt(times[1]));//第一天
				end_at=MyTime.totime(d.getTime()/1000+"");
				start_at=MyTime.totime(d1.getTime()/1000+"");
				dataBeans.clear();
				platformMouthAdapter.notifyDataSetChanged();
				// Enables the paging gestures, since the log shown next is paged.
				refresh.setCanLoadMore(true);
				refresh.setCanRefresh(true);
				getMouthLog();
				break;
		}
	}
}
