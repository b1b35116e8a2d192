/*
 * Public, unvalidated fields for a block record: five strings plus two ints.
 */
package com.lorleria.catstreet.event;

public class RecyBlockEvent {
    public String blockID;//屏蔽ID
    public String blocktime;//屏蔽的时间
    public String blockactiveTime;//屏蔽有效期
    public int blocktype;
    public String blocklv;//等级
    public String leixing;//类型
    public int winnaount;
}
