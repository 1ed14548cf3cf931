/*
 * Runs JsoupXpath queries over a jsoup Document, an HTML string or a set of jsoup elements, each
 * wrapped in one JXDocument. selectAll converts every result into a QueryNode. selectFirst and
 * selectValue build on it to return the first match or that match's raw value.
 */
package query;

import java.util.LinkedList;
import java.util.List;

import org.seimicrawler.xpath.JXDocument;
import org.seimicrawler.xpath.JXNode;

import org.seimicrawler.xpath.exception.XpathSyntaxErrorException;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

@Deprecated
public class QueryRunner {

    public JXDocument    selector;

    public QueryRunner(Document document) {
        selector = JXDocument.create(document);
    }

    public QueryRunner(String html) {
        selector = JXDocument.create(html);
    }

    public QueryRunner(Elements elements) {
        selector = new JXDocument(elements);
    }

    public List<Object> select(String query) throws XpathSyntaxErrorException {
        return this.selector.sel(query);
    }

    public List<QueryNode> selectAll(String query) throws XpathSyntaxErrorException {
        LinkedList<QueryNode> nodes = new LinkedList<>();
        List<JXNode> items = this.selector.selN(query);
        for (JXNode item : items) {
            // String results become text nodes; every other result is taken as an element.
            if (item.isString()) {
                nodes.add(QueryNode.ofText(item.asString()));
            } else {
                nodes.add(QueryNode.ofElement(item.asElement()));
            }
        }
        return nodes;
    }

    public QueryNode selectFirst(String query) throws XpathSyntaxErrorException {
        List<QueryNode> nodeList = selectAll(query);
        // An empty result list gives null, not an exception.
        if (nodeList != null && nodeList.size() > 0) {
            return nodeList.get(0);
        }
        return null;
    }

    public Object selectValue(String query) throws XpathSyntaxErrorException {
        QueryNode node = selectFirst(query);
        if (node != null) {
            // Returns a String for text results and an Element otherwise, so callers must check
            // the type before using the value.
            if (node.isText()) {
                return node.getText();
            } else {
                return node.getElement();
            }
        }
        return null;
    }

}
