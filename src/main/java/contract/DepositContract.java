package contract;

/**
 * An item a wheel picker can show: the beans of the coin, VIP-level and time wheels give the text
 * of their slot.
 */
public interface DepositContract {
    String provideText();
}
