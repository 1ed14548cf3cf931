package query;

import java.util.LinkedList;
import java.util.List;

import selector.ElementSelector;
import selector.SelectedItem;

import selector.exception.SelectorException;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

@Deprecated
public class QueryRunner {

    public ElementSelector    selector;

    public QueryRunner(Document document) {
        selector = ElementSelector.fromDocument(document);
    }

    public QueryRunner(String html) {
        selector = ElementSelector.fromHtml(html);
    }

    public QueryRunner(Elements elements) {
        selector = new ElementSelector(elements);
    }

    /**
     * Returns the selector's raw values without wrapping them in QueryNode.
     */
    public List<Object> select(String query) throws SelectorException {
        return this.selector.selectValues(query);
    }

    public List<QueryNode> selectAll(String query) throws SelectorException {
        // The result is never null and is empty when nothing matches, so the null check in
        // selectFirst never fires.
        LinkedList<QueryNode> nodes = new LinkedList<>();
        List<SelectedItem> items = this.selector.selectItems(query);
        for (SelectedItem item : items) {
            // Each selected item becomes a text node or an element node, keeping the selector's
            // order.
            if (item.isText()) {
                nodes.add(QueryNode.ofText(item.asText()));
            } else {
                nodes.add(QueryNode.ofElement(item.asElement()));
            }
        }
        return nodes;
    }

    public QueryNode selectFirst(String query) throws SelectorException {
        List<QueryNode> nodeList = selectAll(query);
        if (nodeList != null && nodeList.size() > 0) {
            return nodeList.get(0);
        }
        return null;
    }

    /**
     * Gives a String for a text match or an Element otherwise, and null when nothing matches.
     */
    public Object selectValue(String query) throws SelectorException {
        QueryNode node = selectFirst(query);
        if (node != null) {
            if (node.isText()) {
                return node.getText();
            } else {
                return node.getElement();
            }
        }
        return null;
    }

}
