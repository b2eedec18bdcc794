/*
 * A feedback form that emails the entered text and shows the support contact details. Commit
 * builds an SMTP session from MailManager's host, port and authenticator. It composes a MIME
 * message with the content, the contact, the package name and two MISC values, then hands it to
 * MailManager.MailTask, which reports through the SendCallback toast. Separately, onCreate starts
 * ContactQueryTask on a new thread, and its JSON result fills the detail text on the UI thread.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.ContactQueryTask;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.MailAuthenticator;
import com.dorderix.supads.utils.MailManager;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import org.json.JSONObject;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class FeedbackActivity extends Activity {

    /**
     * Kept so the toasts inside anonymous callbacks have the activity as their context, because
     * `this` there is the listener.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.supads_activity_feedback);
        context = this;

        findViewById(R.id.supads_feedback_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.onBackPressed();
            }
        });

        findViewById(R.id.supads_feedback_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText textContent = findViewById(R.id.supads_feedback_content);
                EditText textContact = findViewById(R.id.supads_feedback_contact);
                // Only the content is required; an empty contact field is still sent.
                if (textContent.getText().length() > 0) {
                    String content =
                            "CONTENT: " + textContent.getText() + "\n\n" +
                                    "CONTACT: " + textContact.getText() + "\n\n" +
                                    "APP: " + getPackageName() + "-" + MISC.exceptionGlobalOne + '-' + MISC.exceptionGlobalTwo;

                    // MailManager is shared, and its callback field is overwritten on every
                    // commit, so only the most recent toast handler is kept.
                    MailManager manager = MailManager.InstanceHolder.instance;

                    manager.callback = new MailManager.SendCallback() {
                        @Override
                        public void onFinish(boolean isSucceed) {
                            Toast.makeText(context, isSucceed ? R.string.supads_string_feedback_sent
                                    : R.string.supads_string_feedback_failed, Toast.LENGTH_SHORT).show();
                        }
                    };

                    // System.getProperties returns the process-wide properties object, so these
                    // SMTP settings are written into it and stay there after this send. The
                    // timeout value is in milliseconds.
                    Properties props = System.getProperties();
                    props.put("mail.smtp.host", manager.smtpHost);
                    props.put("mail.smtp.auth", "true");
                    props.put("mail.transport.protocol", "SMTP");
                    props.put("mail.smtp.port", manager.smtpPort);
                    props.put("mail.smtp.timeout", 1000);

                    MailAuthenticator authenticator = new MailAuthenticator(manager);
                    // Session.getInstance makes a new session on each commit rather than reusing
                    // the default one.
                    Session session = Session.getInstance(props, authenticator);

                    MimeMessage message = new MimeMessage(session);
                    try {
                        message.addHeader("X-Mailer", "Microsoft Outlook Express 6.00.2900.2869");
                        String addressFrom = new InternetAddress("noreply@mail.example").toString();
                        message.setHeader("From", addressFrom);

                        message.addRecipients(Message.RecipientType.TO, new InternetAddress[]{new InternetAddress("inbox@mail.example")});

                        try {
                            // encodeText with null charset uses the platform default. The fold
                            // offset of 9 is the length of "Subject: ", so line folding accounts
                            // for the header name.
                            String subject = MimeUtility.fold(9, MimeUtility.encodeText("用户反馈", null, null));
                            message.setHeader("Subject", subject);
                        } catch (UnsupportedEncodingException exx) {
                            throw new MessagingException("Encoding error", exx);
                        }

                        MimeBodyPart msgPart = new MimeBodyPart();
                        msgPart.setContent(content, "text/html");
                        msgPart.setText(content, "UTF-8");

                        MimeMultipart mp = new MimeMultipart();
                        mp.addBodyPart(msgPart);

                        message.setContent(mp, "text/html;charset=utf-8");
                        Date date = new Date();
                        // The shared formatter is used under a lock on itself, so concurrent
                        // senders never format with it at the same time.
                        synchronized (MailManager.dateFormat) {
                            String s = MailManager.dateFormat.format(date);
                            message.setHeader("Date", s);
                        }
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                    // 启动线程发送邮件
                    manager.new MailTask(message).execute();

                } else {
                    Toast.makeText(context, R.string.supads_string_feedback_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });

        PayUtils.RunnableWith runnableWith = new PayUtils.RunnableWith() {

            @Override
            public void onResult(JSONObject responce) {
                // optString returns an empty string for any missing key, so absent contact fields
                // show as blanks.
                final String detail = "您还可以通过下方客服联系方式直接与我们联系，我们客服的工作时间是工作日的9:00-12:00和14:00-18:00，如有疑问请在此时间段与我们联系：\n邮箱：" +
                        responce.optString("email") + "\n电话：" + responce.optString("phone") + "\nQQ：" + responce.optString("qq") + "\n";
                // The view update is posted with runOnUiThread so it is safe when onResult is
                // called from the query's worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView textDetail = findViewById(R.id.supads_feedback_tv_detail);
                        textDetail.setText(detail);
                    }
                });
            }
        };

        Thread thread = new Thread(new ContactQueryTask(this, runnableWith));
        thread.start();
    }

}
