/*
 * Holds one XPath query result: either a text value or a jsoup Element, with isText telling which
 * field is meaningful. The factories set the matching field and the flag. select runs a further
 * query scoped to the element by wrapping it in a QueryRunner.
 */
package query;

import java.util.List;

import org.seimicrawler.xpath.exception.XpathSyntaxErrorException;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Deprecated
public class QueryNode {

    public Element element;
    public String text;
    public boolean isText;

    public static QueryNode ofText(String text) {
        QueryNode node = new QueryNode();
        node.text = text;
        node.isText = true;
        return node;
    }

    public static QueryNode ofElement(Element e) {
        QueryNode node = new QueryNode();
        node.element = e;
        node.isText = false;
        return node;
    }

    public Element getElement() {
        return element;
    }

    public String getText() {
        return text;
    }

    public boolean isText() {
        return isText;
    }

    public QueryNode setElement(Element element) {
        this.element = element;
        return this;
    }

    /**
     * @param query 查询条件
     * @return 匹配的节点，element 为空时返回 null
     * @throws XpathSyntaxErrorException
     */
    public List<QueryNode> select(String query) throws XpathSyntaxErrorException {
        // Text nodes have no element, so querying them gives null rather than an empty list.
        if (element == null) {
            return null;
        }
        Elements es = new Elements(element);
        QueryRunner runner = new QueryRunner(es);
        return runner.selectAll(query);
    }

    public QueryNode setIsText(boolean isText) {
        this.isText = isText;
        return this;
    }

    public QueryNode setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        // Text nodes print their text; element nodes print the element's HTML through jsoup's
        // toString.
        if (isText) {
            return text;
        } else {
            return element.toString();
        }
    }
}
