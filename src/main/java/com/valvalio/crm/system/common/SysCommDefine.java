/*
 * Integer codes of timer task types and of period kinds, from year down to hour plus a special
 * kind; being boxed Integers, they compare by equals.
 */
package com.valvalio.crm.system.common;

public class SysCommDefine {
	// 定时任务类型：一次性、复杂周期
	public static final Integer TIMER_TASK_TYPE_ONE = 1;
	public static final Integer TIMER_TASK_TYPE_COMPLEX_CYCLE = 3;
	// 定时任务周期类型
	public static final Integer TIMER_TASK_PERIOD_YEAR = 1;
	public static final Integer TIMER_TASK_PERIOD_MONTH = 2;
	public static final Integer TIMER_TASK_PERIOD_WEEK = 3;
	public static final Integer TIMER_TASK_PERIOD_DAY = 4;
	public static final Integer TIMER_TASK_PERIOD_HOUR = 5;
	public static final Integer TIMER_TASK_PERIOD_SPECIAL = 6;
}
