package valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package;

import valbenix.employee_idcard.businesscardmaker_logomaker.R;

/**
 * The card template strip: the first count templates of the given drawable ids, each shown as a
 * wide thumbnail.
 */
public class Adapter_forbg extends Adapter_foricons {

    public Adapter_forbg(int[] ids, int count) {
        super(ids, count, R.layout.item_bg);
    }
}
