package com.valvalio.client.timer.interfaces;

import com.valvalio.crm.system.model.TimerTaskDefine;

import java.util.HashMap;

/**
 * A task the timer engine runs: execute answers code (1 success, 2 failure) and result.
 */
public interface ITimerTask {

	/**
	 * The outcome is reported in the returned map: code 1 on success, 2 on failure.
	 */
	public HashMap<String, String> execute(TimerTaskDefine timerTaskInfo, Integer userId);
}
