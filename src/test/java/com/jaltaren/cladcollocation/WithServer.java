package com.jaltaren.cladcollocation;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.ContentServer;

/** Base of the tests that read from the stand-in content server: one server a test class, the proxy setting at it. */
public abstract class WithServer {

	/**
	 * Shared by every test of the class; its port is used to point the proxy back at it.
	 */
	static ContentServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppRun.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}
}
