/*
 * Robolectric tests for the feedback screen, using a local GreenMail SMTP server as the mail
 * target and a local PayServer behind PayUtils.baseUrl. Each test gets fresh servers and a newly
 * built FeedbackActivity, and the shared MailManager instance is pointed at the SMTP server each
 * time. Sending and loading finish asynchronously, so waitFor drains the main looper until a
 * condition holds.
 */
package com.dorderix.supads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorderix.supads.utils.MailManager;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import example.payments.PayServer;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupadsFeedbackTest {
    /**
     * One instance is shared by every test. Its SMTP fields are overwritten before each test,
     * which also undoes the port change made by the refused-connection test.
     */
    private final MailManager manager = MailManager.InstanceHolder.instance;
    private GreenMail greenMail;
    private PayServer server;
    private FeedbackActivity feedback;

    @Before
    public void startServers() throws Exception {
        // Port 0 with dynamicPort lets GreenMail pick a free port, which is then read back for the
        // manager.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        greenMail.start();
        // This user and password must match the credentials given to the manager just below.
        greenMail.setUser("noreply@mail.example", "feedback", "secret");
        manager.smtpHost = "127.0.0.1";
        manager.smtpPort = greenMail.getSmtp().getPort();
        manager.smtpUser = "feedback";
        manager.smtpPassword = "secret";
        server = PayServer.start(0);
        PayUtils.baseUrl = server.url();
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void stopServers() {
        greenMail.stop();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about five seconds. The final assertion fails the test
        // if the condition still does not hold.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void send(String content, String contact) {
        ((EditText) feedback.findViewById(R.id.supads_feedback_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.supads_feedback_contact)).setText(contact);
        feedback.findViewById(R.id.supads_feedback_btn_commit).performClick();
    }

    @Test
    public void feedbackIsMailedToTheInbox() throws Exception {
        TextView detail = feedback.findViewById(R.id.supads_feedback_tv_detail);
        // Waits until the detail line has been filled in before sending.
        waitFor(() -> detail.getText().toString().contains("support@mail.example"));
        send("Saving crashes", "me@mail.example");
        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("inbox@mail.example", mails[0].getAllRecipients()[0].toString());
        assertEquals("用户反馈", mails[0].getSubject());
        // The text is the first MIME part, and CRLF is turned into LF so the expected blank lines
        // match.
        String body = ((String) ((MimeMultipart) mails[0].getContent()).getBodyPart(0).getContent()).replace("\r\n", "\n");
        // Only the start of the APP line is checked, up to the dash after the package name.
        assertTrue(body.contains("CONTENT: Saving crashes\n\nCONTACT: me@mail.example\n\nAPP: com.fenlatec.effecteditor-"));
        waitFor(() -> feedback.getString(R.string.supads_string_feedback_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyFeedbackSendsNothing() throws Exception {
        send("", "me@mail.example");
        assertEquals(feedback.getString(R.string.supads_string_feedback_empty), ShadowToast.getTextOfLatestToast());
        // The empty case is refused at once with a toast. The pause gives any stray send time to
        // arrive before checking that none did.
        Thread.sleep(300);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void refusedConnectionIsReportedToTheUser() throws Exception {
        // Binding and then closing a socket yields a port that nothing is listening on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            manager.smtpPort = socket.getLocalPort();
        }
        // An empty contact is allowed through; only the failed connection produces the toast.
        send("Saving crashes", "");
        waitFor(() -> feedback.getString(R.string.supads_string_feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
