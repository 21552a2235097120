/*
 * Contract for any source that hands out a JDBC connection on request.
 */
package com.valvalio.client.file.interfaces;

import java.sql.Connection;

public interface IConnection {

    public Connection getConnection();
}
