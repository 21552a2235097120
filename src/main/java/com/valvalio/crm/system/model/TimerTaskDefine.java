/*
 * Describes one timer task and turns its stored schedule into display text. Besides plain fields
 * with getters and setters, getTime_format_show splits the comma-separated sync_time_format into
 * year, month, week, day, hour, minute and second parts, then picks a layout from task_type and
 * period_type; for the special period it hands each part to coverSpecialPeriod. The text is
 * rebuilt on every call and uses HTML non-breaking spaces, so it is meant for a page.
 */
package com.valvalio.crm.system.model;

import com.valvalio.crm.system.common.SysCommDefine;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TimerTaskDefine implements Serializable{
	private static final long serialVersionUID = 678L;
	//任务编号
	private Integer task_id;
	//任务名称
	private  String task_name;
	//任务描述
	private  String task_desc;
	//任务类型
	private Integer task_type;
	//同步时间
	private  String sync_time_format;
	//间隔时间（分钟）
	private Integer run_time_interval;
	//执行次数
	private Integer run_num;
	//实招方式
	private Integer impl_type;
	//实招方法
	private String impl_meth;
	//创建人
	private Integer creator;
	//对关联的实例配置
	private String system_id;
	//任务状态
	private Integer status;
	//上次执行时间
	private Timestamp pre_run_time;	
	//修改时间
	private Timestamp update_date;
	//周期类型
	private Integer period_type;
	
	//修改人id
	private Integer update_user_id;
	//创建人名称，在页面上显示的
	private String creator_name;
	//表示显示时间的格式
	private String time_format_show;
	//实例数
	private List<TimerEngineConfig> timer_engine_config;
	
	/**
	 * These two display strings are set separately; nothing in this class fills them from
	 * pre_run_time or update_date.
	 */
	private String pre_run_time_str;
	private String update_date_str;
	
	public Integer getTask_id() {
		return task_id;
	}

	public String getTask_name() {
		return task_name;
	}

	public String getTask_desc() {
		return task_desc;
	}

	public Integer getTask_type() {
		return task_type;
	}

	public String getSync_time_format() {
		return sync_time_format;
	}

	public Integer getRun_time_interval() {
		return run_time_interval;
	}

	public Integer getRun_num() {
		return run_num;
	}

	public Integer getImpl_type() {
		return impl_type;
	}

	public String getImpl_meth() {
		return impl_meth;
	}

	public Integer getCreator() {
		return creator;
	}

	public String getSystem_id() {
		return system_id;
	}

	public Integer getStatus() {
		return status;
	}

	public Timestamp getPre_run_time() {
		return pre_run_time;
	}

	public Timestamp getUpdate_date() {
		return update_date;
	}

	public void setTask_id(Integer task_id) {
		this.task_id = task_id;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public void setTask_desc(String task_desc) {
		this.task_desc = task_desc;
	}

	public void setTask_type(Integer task_type) {
		this.task_type = task_type;
	}

	public void setSync_time_format(String sync_time_format) {
		this.sync_time_format = sync_time_format;
	}

	public void setRun_time_interval(Integer run_time_interval) {
		this.run_time_interval = run_time_interval;
	}

	public void setRun_num(Integer run_num) {
		this.run_num = run_num;
	}

	public void setImpl_type(Integer impl_type) {
		this.impl_type = impl_type;
	}

	public void setImpl_meth(String impl_meth) {
		this.impl_meth = impl_meth;
	}

	public void setCreator(Integer creator) {
		this.creator = creator;
	}

	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setPre_run_time(Timestamp pre_run_time) {
		this.pre_run_time = pre_run_time;
	}

	public void setUpdate_date(Timestamp update_date) {
		this.update_date = update_date;
	}

	public String getCreator_name() {
		return creator_name;
	}

	public void setCreator_name(String creator_name) {
		this.creator_name = creator_name;
	}

	public Integer getPeriod_type() {
		return period_type;
	}

	public void setPeriod_type(Integer period_type) {
		this.period_type = period_type;
	}

	public List<TimerEngineConfig> getTimer_engine_config() {
		return timer_engine_config;
	}

	public void setTimer_engine_config(
			List<TimerEngineConfig> timer_engine_config) {
		this.timer_engine_config = timer_engine_config;
	}

	public Integer getUpdate_user_id() {
		return update_user_id;
	}

	public void setUpdate_user_id(Integer update_user_id) {
		this.update_user_id = update_user_id;
	}

	/**
	 * Recomputes time_format_show from scratch on each call, so the field only mirrors the last
	 * result and has no setter; a null or empty sync_time_format yields an empty string.
	 */
	public String getTime_format_show() {
		time_format_show = "";
		if(sync_time_format != null && sync_time_format.length() > 0){
			String[] strs = sync_time_format.split(",");
			String year ="";
			String month ="";
			String week ="";
			String day ="";
			String hour ="";
			String min ="";
			String sec ="";
			String wi = "";
			// Only 5 or 7 parts are read; any other count leaves every part empty. String.split
			// drops trailing empty fields, so ',,,,8,,' splits into 5 parts and only the hour 8 is
			// read.
			if(strs.length == 7 ||strs.length == 5){
				if(!StringUtils.isEmpty(strs[0]))
					year = strs[0];
				if(!StringUtils.isEmpty(strs[1]))
					month = strs[1];
				// A week part like '3#2' is split on '#' into week '3' and wi '2', which only the
				// special layout shows, as the week of the month.
				if(!StringUtils.isEmpty(strs[2])){
					week = strs[2];
					if(week.indexOf("#") != -1){
						String[] temp = week.split("#");
						week = temp[0];
						wi = temp[1];
					}
				}
				if(!StringUtils.isEmpty(strs[3]))
					day = strs[3];
				if(!StringUtils.isEmpty(strs[4]))
					hour = strs[4];
				if(strs.length == 7){
					if(!StringUtils.isEmpty(strs[5]))
						min = strs[5];
					if(!StringUtils.isEmpty(strs[6]))
						sec = strs[6];
				}
			}			
			// Calling equals on the constant means a null task_type is simply no match; a task of
			// this type shows every part from year to second.
			if(SysCommDefine.TIMER_TASK_TYPE_ONE.equals(task_type)){
				time_format_show  = year + "年" + month + "月" + day + "日&nbsp;" + hour + "时" + min + "分" + sec +"秒";
			}else{				
				// Each period check is a separate if, so a period_type matching none leaves the
				// text empty before the complex-cycle suffix.
				if(SysCommDefine.TIMER_TASK_PERIOD_YEAR.equals(period_type)){
					time_format_show = month + "月" + day + "日&nbsp;" + hour + "时" + min + "分" + sec +"秒";
				}
				if(SysCommDefine.TIMER_TASK_PERIOD_MONTH.equals(period_type)){
					time_format_show = day + "日&nbsp;" + hour + "时" + min + "分" + sec +"秒";
				}
				if(SysCommDefine.TIMER_TASK_PERIOD_WEEK.equals(period_type)){
					if("7".equals(week))
						week = "日";
					time_format_show = "每周" + week  + "&nbsp;" + hour + "时" + min + "分" +sec +"秒";
				}
				// For example ',,,,8,30,0' splits into 7 parts with hour 8, minute 30 and second
				// 0, giving '8时30分0秒'.
				if(SysCommDefine.TIMER_TASK_PERIOD_DAY.equals(period_type)){
					time_format_show = hour + "时" + min + "分" + sec +"秒";
				}
				if(SysCommDefine.TIMER_TASK_PERIOD_HOUR.equals(period_type)){
					time_format_show = min + "分" + sec +"秒";
				}
				// Here each part may hold several values separated by ';'. With month '1;6', week
				// '5', hour '8' and the rest empty, the text is '1月,6月 &nbsp;&nbsp;&nbsp;周5
				// &nbsp;8'.
				if(SysCommDefine.TIMER_TASK_PERIOD_SPECIAL.equals(period_type)){
					time_format_show = coverSpecialPeriod("mm", month)+ "&nbsp;"+coverSpecialPeriod("wi", wi)+"&nbsp;&nbsp;"+coverSpecialPeriod("ww", week)+
							coverSpecialPeriod("dd", day)+ "&nbsp;"+ coverSpecialPeriod("hms", hour);					 
				}
				// The suffix is appended after whatever period layout was built; with
				// run_time_interval 15 and run_num 4 it adds '(每15分钟执行一次，执行4次)' after two
				// non-breaking spaces.
				if(SysCommDefine.TIMER_TASK_TYPE_COMPLEX_CYCLE.equals(task_type)){
					time_format_show = time_format_show+ "&nbsp;&nbsp;(每"+run_time_interval+"分钟执行一次，执行"+run_num+"次)";
				}
			}
		}		
		return time_format_show;
	}
	/**
	 * Expands one semicolon-separated part into labelled text chosen by flag: 'mm' marks months,
	 * 'wi' weeks of the month with '7' as the last week, 'ww' weekdays with '7' as Sunday, 'dd'
	 * days with '32' as the last day, and 'hms' leaves values bare. An empty part or unknown flag
	 * gives an empty string; the only caller passes parts that start as empty strings, so period
	 * is never null.
	 */
	private String coverSpecialPeriod(String flag,String period){
		String ret = "" ;
		if("mm".equals(flag) && period.length() != 0){
			for(String str : period.split(";")){
				ret = ret + str + "月,";
			}
		}
		if("wi".equals(flag) && period.length() > 0){
			for(String str : period.split(";")){
				if("7".equals(str))
					ret = ret + "最后一个周,";
				else
					ret = ret + "第"+str + "周,";
			}
		}
		if("ww".equals(flag) && period.length() > 0){
			for(String str : period.split(";")){
				if("7".equals(str))
					ret = ret + "周日,";
				else
					ret = ret + "周" + str + ",";
			}
		}
		if("dd".equals(flag) && period.length() > 0){
			for(String str : period.split(";")){
				if("32".equals(str))
					ret = ret + "最后一日,";
				else
					ret = ret + str + "日,";
			}
		}
		if("hms".equals(flag) && period.length() > 0){
			for(String str : period.split(";")){
				ret = ret + str + ",";
			}
		}
		// Every item was followed by a comma, so the last one is cut, and all flags but 'hms' get
		// a trailing space; for 'dd' with '5;32' this gives '5日,最后一日 '.
		if(ret.endsWith(",")){
			ret = ret.substring(0, ret.length()-1);
			if(!"hms".equals(flag))
				ret = ret + " ";
		}
		return ret;
	}

	public String getPre_run_time_str() {
		return pre_run_time_str;
	}

	public void setPre_run_time_str(String pre_run_time_str) {
		this.pre_run_time_str = pre_run_time_str;
	}

	public String getUpdate_date_str() {
		return update_date_str;
	}

	public void setUpdate_date_str(String update_date_str) {
		this.update_date_str = update_date_str;
	}

	
}
