// Stand-in for the rating library's ask-to-rate sheet: the answers a listener is told of.
package com.mikhaellopez.ratebottomsheet;

public class AskRateBottomSheet {
    public interface ActionListener {
        void onRateClickListener();

        void onNoClickListener();

        void onDislikeClickListener();
    }
}
