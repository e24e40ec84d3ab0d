/*
 * Expression-tree node that combines two child values with a pluggable rule. Each getValue call
 * evaluates both children recursively, applies the rule, stores the result in value and returns
 * it. Rule, left and right must all be set first, or getValue throws NullPointerException.
 */
package calteren;

import calteren.extension.CalculationRule;

public class Calculation extends CalcValue{
	/// 計算結果を表すクラス。
	
	String		name;
	CalculationRule	rule;
	CalcValue	left;
	CalcValue	right;
	int			value;
	
	// （注）CalcValueのサブクラスのインスタンスである。
	public int getValue() {
		/// 計算を実行した結果（整数）を返す。
		
		value = rule.calculate(left.getValue(), right.getValue());
		return value;
	}
	public CalculationRule getRule() {
		return rule;
	}
	public void setRule(CalculationRule rule) {
		this.rule = rule;
	}
	public CalcValue getLeft() {
		return left;
	}
	public void setLeft(CalcValue left) {
		this.left = left;
	}
	public CalcValue getRight() {
		return right;
	}
	public void setRight(CalcValue right) {
		this.right = right;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}	
}
