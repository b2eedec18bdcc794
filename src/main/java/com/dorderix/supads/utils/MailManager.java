package com.dorderix.supads.utils;

import android.os.AsyncTask;

import supads.FeedbackException;
import supads.FeedbackRequest;
import supads.FeedbackSender;

public class MailManager {
	public SendCallback callback;
	// the feedback mail server: runs and tests point it at their own
	public String smtpHost = "smtp.126.com";
	public int smtpPort = 25;
	public String smtpUser = "";
	public String smtpPassword = "";

	public static class InstanceHolder {
		public static MailManager instance = new MailManager();
	}

	public class MailTask extends AsyncTask<Void, Void, Boolean> {
		public FeedbackRequest feedbackRequest;

		public MailTask(FeedbackRequest feedbackRequest) {
			this.feedbackRequest = feedbackRequest;
		}

		@Override
		public Boolean doInBackground(Void... params) {
			try {
				FeedbackSender.send(feedbackRequest);
				return true;
			} catch (FeedbackException e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			MailManager.this.callback.onFinish(result);
		}

	}

	public interface SendCallback {
		public void onFinish(boolean isSucceed);
	}
}
