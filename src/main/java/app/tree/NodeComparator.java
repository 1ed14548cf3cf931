package app.tree;

import cn.hutool.core.comparator.CompareUtil;
import cn.hutool.core.lang.tree.Node;

/**
 * 树节点比较器
 *
 */
@SuppressWarnings("unchecked")
public final class NodeComparator {

    /**
     * 比较权重
     *
     * @param node1 节点1
     * @param node2 节点2
     * @return 比较结果，node2 为 null 时返回 1
     */
    public static int compareWeight(Node node1, Node node2) {
        // A null node2 always ranks node1 higher; node1 itself is never checked and must be
        // non-null.
        if (node2 == null) {
            return 1;
        } else {
            return CompareUtil.compare(node1.getWeight(), node2.getWeight());
        }
    }

    /**
     * 使用节点自身的 compareTo 比较
     *
     * @param node1 节点1
     * @param node2 节点2
     * @return 比较结果
     */
    public static int compareNode(Node node1, Object node2) {
        // A non-Node argument throws ClassCastException.
        return node1.compareTo((Node) node2);
    }
}
