/*
 * Holds the fields of an outgoing email and turns them into a JSON string. The constructor sets
 * the recipients, sender, subject and body, and the setters add cc, bcc and priority. getJson
 * builds the object from the key constants, and toString returns the same text.
 */
package com.weltadex.android.data.rateus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Implementation of Email's data */
public class EmailData {

  // part of serialized data
  private static final String FROM_KEY = "from";
  private static final String TO_KEY = "to";
  private static final String SUBJECT_KEY = "subject";
  private static final String BODY_KEY = "body";
  private static final String CC_KEY = "cc";
  private static final String BCC_KEY = "bcc";
  private static final String PRIORITY_KEY = "priority";

  private String[] to;
  private String[] cc;
  private String[] bcc;
  private String from;
  private String subject;
  private String body;
  /**
   * Zero means unset here: getJson leaves out the priority key when it is 0, so an explicit
   * priority of 0 cannot be sent.
   */
  private int priority;

  public EmailData(String[] to, String from, String subject, String body) {
    this.to = to;
    this.from = from;
    this.subject = subject;
    this.body = body;
  }

  /**
   * Copies the addresses into a JSONArray in their array order, one element per entry.
   */
  private JSONArray getJsonArray(String[] toEmails) {
    JSONArray jsonArray = new JSONArray();
    for (String email : toEmails) {
      jsonArray.put(email);
    }
    return jsonArray;
  }

  public String[] getBcc() {
    return bcc;
  }

  public String getBody() {
    return body;
  }

  public String[] getCc() {
    return cc;
  }

  public String getFrom() {
    return from;
  }

  public int getPriority() {
    return priority;
  }

  /**
   * from, to, subject and body are written on every successful call, while cc and bcc are written
   * only when non-null. For example, with to = {"first", "second"} and no setter called, the
   * result has only from, to as a two-element array, subject and body.
   */
  public String getJson() {
    JSONObject obj = new JSONObject();
    try {
      obj.put(FROM_KEY, from);
      obj.put(TO_KEY, getJsonArray(to));
      obj.put(SUBJECT_KEY, subject);
      obj.put(BODY_KEY, body);

      if (cc != null) {
        obj.put(CC_KEY, getJsonArray(cc));
      }

      if (bcc != null) {
        obj.put(BCC_KEY, getJsonArray(bcc));
      }

      if (priority != 0) {
        obj.put(PRIORITY_KEY, priority);
      }
     } catch (JSONException e) {
      e.printStackTrace();
      return "";
    }
    return obj.toString();
  }

  public String getSubject() {
    return subject;
  }

  public String[] getTo() {
    return to;
  }

  public void setBcc(String[] bcc) {
    this.bcc = bcc;
  }

  public void setCc(String[] cc) {
    this.cc = cc;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  @Override
  public String toString() {
    // Delegating to getJson means that logging or concatenating an EmailData yields its JSON text.
    return getJson();
  }
}
