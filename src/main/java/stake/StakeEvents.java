package stake;

/**
 * Events of the "more markets" row.
 */
public interface StakeEvents {

    interface StakeListener {
        /**
         * The user asked for the markets the row stands for.
         */
        void onStakeIncrease(StakeItem item);
    }
}
