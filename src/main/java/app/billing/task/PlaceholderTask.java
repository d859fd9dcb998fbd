package app.billing.task;

/**
 * Type of AppGlobals' dwnldBillId slot for a bill download. AppGlobals only keeps the reference;
 * nothing is run through it.
 */
public class PlaceholderTask {
}
