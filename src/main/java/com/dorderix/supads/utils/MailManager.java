/*
 * Sends a ready MimeMessage off the main thread in an AsyncTask and reports success to the shared
 * callback. Transport.send uses the message's own session, and no code here reads the smtp fields.
 * MailTask is an inner class, so onPostExecute can reach the outer callback, which must be set
 * before the task finishes.
 */
package com.dorderix.supads.utils;

import android.os.AsyncTask;

import java.text.DateFormat;

import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.MailDateFormat;
import javax.mail.internet.MimeMessage;

public class MailManager {
	public static final DateFormat dateFormat = new MailDateFormat();
	public SendCallback callback;
	// the feedback mail server: runs and tests point it at their own
	public String smtpHost = "smtp.126.com";
	public int smtpPort = 25;
	public String smtpUser = "";
	public String smtpPassword = "";

	public static class InstanceHolder {
		/**
		 * Holder class giving one shared MailManager, created when InstanceHolder is first used.
		 */
		public static MailManager instance = new MailManager();
	}

	public class MailTask extends AsyncTask<Void, Void, Boolean> {
		public MimeMessage message;

		public MailTask(MimeMessage message) {
			this.message = message;
		}

		@Override
		public Boolean doInBackground(Void... params) {
			try {
				Transport.send(message);
				return true;
			} catch (MessagingException e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			// Runs on the main thread with the background result.
			MailManager.this.callback.onFinish(result);
		}

	}

	public interface SendCallback {
		public void onFinish(boolean isSucceed);
	}
}
