/*
 * Abstract base for every node of an expression tree, whose integer result is read through
 * getValue.
 */
package calteren;

public abstract class CalcValue {
	/// 値を整数として取得するメソッドを表すクラス。
	
	public abstract int getValue();
}
