/*
 * Callback that converts a JDBC ResultSet into a result of type T.
 */
package com.valvalio.client.util;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetHandler<T>
{
  T handle(ResultSet rs)
    throws SQLException;
}
