/*
 * Holds shared string constants and mutable static values: the gateway code and name, the page and
 * payment titles, and the image-path key. registrationId and tempImagePath start unset.
 */
package app.common;

public class PageTitles {
    public static final CharSequence GATEWAY_CODE = "ACME";
    public static final CharSequence GATEWAY_NAME = "ACME Payment Gateway";

    public static String emptyValue="";
    public static String imageFilePathKey = "imageFilePath";
    public static final String EXPECTED_TITLE = "Help";
    public static String pageTitle = "Water Services";
    public static String paymentTitle = "Payment";
    public static String registrationId;
    public static String tempImagePath;
}
