/*
 * Gives a ValueVisitor<T> whose every visit method hands its node to the inherited OooO0o and
 * returns that call's result unchanged. A subclass can override just the node types it cares about
 * and leave the rest on the shared path. All node-specific behaviour lives in the superclass
 * o0oO0O0o_2, which both constructors set up through super(0).
 */
package parser;

import o0O0ooo0.o0oO0O0o_2;

/**
 * Default value visitor that visits the children of every node.
 */
public class DefaultValueVisitor<T> extends o0oO0O0o_2<T> implements ValueVisitor<T> {

    /**
     * Passes 0 to the superclass constructor; the int constructor below does the same, so
     * instances built either way start in the same superclass state.
     */
    public DefaultValueVisitor() {
        super(0);
    }

    /**
     * The node type follows the interface signature, not the method name, so a ReturnNode arrives
     * here. Each of the 27 node types maps to exactly one method, so overriding one method changes
     * the result for that node type alone.
     */
    @Override
    public T visitDeclaration(Nodes.ReturnNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitExpression(Nodes.FieldNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitStatement(Nodes.DeclarationNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitBlock(Nodes.PackageNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitCall(Nodes.MethodNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitLiteral(Nodes.BranchNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitIdentifier(Nodes.ExpressionNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitAssignment(Nodes.CallNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitReturn(Nodes.IdentifierNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitIfStatement(Nodes.CaseNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitLoop(Nodes.LoopNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitParameter(Nodes.AnnotationNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitArgument(Nodes.IfNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitType(Nodes.TypeNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitField(Nodes.ImportNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitMethod(Nodes.AssignmentNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitClass(Nodes.BlockNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitImport(Nodes.OperatorNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitPackage(Nodes.SwitchNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitAnnotation(Nodes.ClassNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitModifier(Nodes.StatementNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitOperator(Nodes.ParameterNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitOperand(Nodes.LiteralNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitCondition(Nodes.OperandNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitBranch(Nodes.ModifierNode node) {
        return OooO0o(node);
    }

    @Override
    public T visitTypeParameter(Nodes.ConditionNode node) {
        return OooO0o(node);
    }

    /**
     * This is the last ValueVisitor method. A node type added to the interface needs a matching
     * delegating override here, since this concrete class must end up implementing every abstract
     * method of ValueVisitor.
     */
    @Override
    public T visitThrow(Nodes.ArgumentNode node) {
        return OooO0o(node);
    }

    public DefaultValueVisitor(int i) {
        super(0);
    }
}
