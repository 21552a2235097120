/*
 * Runs the statement stored in a timer task definition's impl_meth on a new client connection and
 * reports the outcome as a string map. The map's code is "1" with a fixed success text, or "2"
 * with the error text. The connection is opened per call and closed in finally on both paths, and
 * on failure a rollback is tried before it is closed.
 */
package com.valvalio.client.file.impl;

import com.valvalio.client.timer.interfaces.ITimerTask;
import com.valvalio.client.util.JDBCConnectUtil;
import com.valvalio.client.util.SqlRunner;
import com.valvalio.client.util.handler.MapHandler;
import com.valvalio.crm.system.model.TimerTaskDefine;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileGenTaskImpl implements ITimerTask {

    private Log log = LogFactory.getLog(FileGenTaskImpl.class);

    /**
     * Static, so every instance and every call share one runner.
     */
    private static SqlRunner runner = new SqlRunner();

    /**
     * 执行定时任务中配置的语句
     * 
     * @param timer 定时任务定义, 其 impl_meth 为要执行的语句
     * @return HashMap 返回信息Map 其中:code:1标识成功;2标识失败;(String)
     *         result:返回的信息（String）
     */
    @Override
    public HashMap<String, String> execute(TimerTaskDefine timer, Integer userId) {
        HashMap<String, String> result = new HashMap<String, String>();
        Connection conn = null;
        try {
            conn = getConnection();

            // The handler's row is discarded; only whether the query throws decides between code
            // "1" and "2".
            runner.query(conn, timer.getImpl_meth(), new MapHandler());
            result.put("code", "1");
            result.put("result", "成功");
        } catch (Exception e) {

            // Prefers the cause's message over the wrapper's, so the reported text is the
            // underlying error; either may be null.
            String returnMsg = e.getCause() == null ? e.getMessage() : e.getCause().getMessage();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // A rollback failure is appended with no separator, so the result text can hold
                // both messages run together.
                returnMsg += e2.getCause() == null ? e2.getMessage() : e2.getCause().getMessage();
            }
            log.error(returnMsg);
            result.put("code", "2");
            result.put("result", returnMsg);
        } finally {
            if (conn != null) {
                try {
                    // Closing happens in finally so the connection is released after success and
                    // failure alike; a close error is only printed and leaves the result
                    // unchanged.
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private Connection getConnection() throws Exception {
        return JDBCConnectUtil.getClientConnection();
    }
}
