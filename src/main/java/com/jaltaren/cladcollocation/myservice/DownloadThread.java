/*
 * Runs the service's downloadApk off the main thread, using the URL that onStart stored before
 * starting it.
 */
package com.jaltaren.cladcollocation.myservice;

class DownloadThread extends Thread {
	final DownloadApkService service;

	DownloadThread(final DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void run() {
		this.service.downloadApk(this.service.downloadUrl);
	}
}
