/*
 * Base for list rows: itemType holds a view-type number, 0 by default, taken from ITEM_TYPE
 * values.
 */
package com.jalnovia.hun.lib.base.adapter;

public class BaseListDataItem
{
    public int itemType = ITEM_TYPE.ITEM0.value;

    public enum ITEM_TYPE
    {
        ITEM0(0), ITEM1(1), ITEM2(2), ITEM3(3), ITEM4(4);
        private ITEM_TYPE(int v)
        {
            value = v;
        }

        public int value;
    }
}
