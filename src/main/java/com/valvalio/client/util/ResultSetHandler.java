package com.valvalio.client.util;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Callback that turns a ResultSet into a single result of type T; an SQLException passes to the
 * caller.
 */
public abstract interface ResultSetHandler<T>
{
  public abstract T handle(ResultSet paramResultSet)
    throws SQLException;
}
