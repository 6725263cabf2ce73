/*
 * Holds process-wide FTP-style server settings as static state, so every caller reads and writes
 * one shared copy without needing an instance. The final constants are fixed, while the protected
 * and public statics are changed only through the paired getters and setters, or directly in the
 * case of port. No call order is required, because every field is given its value when the class
 * loads.
 */
package com.tallatix.android.view.bookshelf.fileExplore.config;

import java.io.File;

import com.tallatix.android.common.util.AppUtils;
import com.tallatix.android.common.util.CacheConfig;

public class ServerConfig {
	public static final int THREAD_POOL_SIZE = 5;
	public static final boolean ENABLE_LOGGING = true;
	public static final boolean ALLOW_ANONYMOUS = false;
	public static final boolean SHOW_HIDDEN_FILES = false;
	public static final int SECURE_PORT=2222;
	public static final String DEFAULT_CHARSET="UTF-8";
	public static final int SOCKET_TIMEOUT_MS = 30000;
	public static final String FILE_NAME_CHARSET = "UTF-8";
	public static final boolean ENABLE_WAKE_LOCK = true;
	public static final boolean ENABLE_KEEP_ALIVE = true;
	/**
	 * Built by concatenation when the class is initialised, so AppUtils.getStorageRoot() is read
	 * once, on first use of ServerConfig; later storage changes are not reflected here.
	 */
	public static final String NATIVE_LIB_DIR = AppUtils.getStorageRoot()+ CacheConfig.ROOT_DIR_NAME+File.separator+"native";
	/**
	 * These mutable statics are shared by all threads and callers, and the setters below store any
	 * value as given, zero or negative included.
	 */
	protected static int maxClients = 400;
	protected static int bufferSize = 64 * 1024;
	protected static int queueSize = 10;
	protected static int maxUsers = 10;
	protected static int maxSessions = 4;
	protected static int idleTimeout = 4;
	protected static String serverName = "SwiFTP";
	/**
	 * Being public, port can be assigned directly as well as through setPort; both paths write the
	 * same field.
	 */
	public static int port = 2121;
	protected static int workerCount = 2;

	public static int getPort() {
		return port;
	}

	public static void setPort(int port) {
		ServerConfig.port = port;
	}

	public static String getServerName() {
		return serverName;
	}

	public static void setServerName(String serverName) {
		ServerConfig.serverName = serverName;
	}

	public static int getWorkerCount() {
		return workerCount;
	}

	public static void setWorkerCount(int workerCount) {
		ServerConfig.workerCount = workerCount;
	}

	/**
	 * Writes the same field as setMaxUsers, so the two methods have identical effect.
	 */
	public static void applyMaxUsers(int maxUsers) {
		ServerConfig.maxUsers = maxUsers;
	}

	public static int getMaxSessions() {
		return maxSessions;
	}

	public static void setMaxSessions(int maxSessions) {
		ServerConfig.maxSessions = maxSessions;
	}

	public static int getMaxClients() {
		return maxClients;
	}

	public static void setMaxClients(int maxClients) {
		ServerConfig.maxClients = maxClients;
	}

	public static int getBufferSize() {
		return bufferSize;
	}

	public static void setBufferSize(int bufferSize) {
		ServerConfig.bufferSize = bufferSize;
	}

	public static int getQueueSize() {
		return queueSize;
	}

	public static void setQueueSize(int queueSize) {
		ServerConfig.queueSize = queueSize;
	}

	public static int getMaxUsers() {
		return maxUsers;
	}

	public static void setMaxUsers(int maxUsers) {
		ServerConfig.maxUsers = maxUsers;
	}

	public static int getIdleTimeout() {
		return idleTimeout;
	}

	public static void setIdleTimeout(int idleTimeout) {
		ServerConfig.idleTimeout = idleTimeout;
	}
}
