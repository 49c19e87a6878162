// Stand-in for the WeChat Pay and Alipay services the shop's server asks before it marks a recharge or an order paid.
// It answers unpaid; only code among the tests may set it to paid (no HTTP path reaches the setter).
package shopserver;

public final class PaymentGateway {
    private static volatile boolean paid;

    private PaymentGateway() {
    }

    /** For tests only: whether the next WeChat / Alipay payments complete. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    static boolean pay(String channel, String orderNum, String amount) {
        return paid;
    }
}
