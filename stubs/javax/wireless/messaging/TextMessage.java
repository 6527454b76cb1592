/*
 * Stand-in for the JSR 120 (Wireless Messaging API) interface, which no registry serves; only the
 * members that the game calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

	/**
	 * JSR 120 declares setAddress on Message; this stub declares it here.
	 */
	void setAddress(String address);

	void setPayloadText(String text);
}
