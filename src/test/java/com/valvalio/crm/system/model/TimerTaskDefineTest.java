/*
 * Checks the display text TimerTaskDefine builds from its task type, period type and
 * comma-separated time format. The format's fields run year, month, weekday, day, hour, minute and
 * second. A one-shot task shows the full date and time, while each period shows only the fields
 * below its own unit. A complex-cycle task also appends the run interval and run count set in
 * show.
 */
package com.valvalio.crm.system.model;

import static org.junit.Assert.assertEquals;

import com.valvalio.crm.system.common.SysCommDefine;

import org.junit.Test;

public class TimerTaskDefineTest {

	/**
	 * Every task built here runs every 30 minutes, 4 times; only the complex cycle shows those
	 * numbers.
	 */
	private static String show(Integer taskType, Integer periodType, String format) {
		TimerTaskDefine task = new TimerTaskDefine();
		task.setTask_type(taskType);
		task.setPeriod_type(periodType);
		task.setSync_time_format(format);
		task.setRun_time_interval(30);
		task.setRun_num(4);
		return task.getTime_format_show();
	}

	@Test
	public void oneShotTaskShowsTheFullDate() {
		assertEquals("2026年12月12日&nbsp;8时30分0秒",
				show(SysCommDefine.TIMER_TASK_TYPE_ONE, SysCommDefine.TIMER_TASK_PERIOD_DAY, "2026,12,,12,8,30,0"));
	}

	@Test
	public void periodicTaskShowsItsPeriod() {
		Integer cycle = 2;
		assertEquals("3月1日&nbsp;8时0分0秒", show(cycle, SysCommDefine.TIMER_TASK_PERIOD_YEAR, ",3,,1,8,0,0"));
		assertEquals("1日&nbsp;8时0分0秒", show(cycle, SysCommDefine.TIMER_TASK_PERIOD_MONTH, ",,,1,8,0,0"));
		// Weekday 7 is shown as 日.
		assertEquals("每周日&nbsp;8时0分0秒", show(cycle, SysCommDefine.TIMER_TASK_PERIOD_WEEK, ",,7,,8,0,0"));
		assertEquals("8时0分0秒", show(cycle, SysCommDefine.TIMER_TASK_PERIOD_DAY, ",,,,8,0,0"));
		assertEquals("15分0秒", show(cycle, SysCommDefine.TIMER_TASK_PERIOD_HOUR, ",,,,,15,0"));
		// The special period reads its own layout from the format string: months separated by
		// semicolons, and the time written as 8:00.
		assertEquals("1月,6月 &nbsp;最后一个周 &nbsp;&nbsp;周1 &nbsp;8:00",
				show(cycle, SysCommDefine.TIMER_TASK_PERIOD_SPECIAL, ",1;6,1#7,,8:00"));
		// An unknown period type gives an empty string.
		assertEquals("", show(cycle, 99, ",,,,8,0,0"));
	}

	@Test
	public void complexCycleAppendsIntervalAndCount() {
		assertEquals("8时0分0秒&nbsp;&nbsp;(每30分钟执行一次，执行4次)",
				show(SysCommDefine.TIMER_TASK_TYPE_COMPLEX_CYCLE, SysCommDefine.TIMER_TASK_PERIOD_DAY, ",,,,8,0,0"));
	}
}
