package com.valvalio.client.util;

/**
 * Runs the reload of a client-side cache: the static no-argument method of a class, as
 * TAB_SYS_CACHE names them. A failure inside the method comes out as InvocationTargetException.
 */
public class ClientExcetuteLoadCacheUtil {

	public static void doExcuteReload(String clazz, String method) throws Exception {
		// invoke(null) works only for a static method. A missing method or one that takes
		// parameters throws NoSuchMethodException.
		Class.forName(clazz).getMethod(method).invoke(null);
	}
}
