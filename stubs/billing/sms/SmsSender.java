/*
 * Stand-in for the SMS billing SDK, which no registry serves. It charges nothing and sends nothing:
 * every request is answered unpaid, unless a test's own call to setPaid(true) has set it to pay.
 * Saved records are kept in memory only.
 */
package billing.sms;

import java.util.Hashtable;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class SmsSender {
	private static boolean paid;
	public static String lastRequest;
	public static Hashtable records = new Hashtable();

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static boolean requestPayment(MIDlet midlet, Displayable back, String itemCode,
			String serviceCode, String feeCode, String orderId, String channel, int fee) {
		lastRequest = itemCode + " " + serviceCode + " " + feeCode + " " + orderId + " " + channel
				+ " " + fee;
		System.out.println("SmsSender stand-in: " + lastRequest + (paid ? " paid" : " unpaid"));
		return paid;
	}

	public static void saveRecord(String name, int value) {
		records.put(name, new Integer(value));
	}
}
