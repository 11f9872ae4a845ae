/*
 * Checks that Node derives its bank name from the first comma-separated entry of its node names,
 * giving an empty string when none is set or the first entry is empty.
 */
package com.renrolix.bus.node;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NodeTest {
    @Test
    public void bankNameIsTheFirstOfTheNodeNames() {
        Node node = new Node();
        assertEquals("", node.getBankName());
        node.setNodeNames(",");
        // A lone comma gives an empty bank name rather than an error.
        assertEquals("", node.getBankName());
        node.setNodeNames("农业银行,工商银行");
        assertEquals("农业银行", node.getBankName());
    }
}
