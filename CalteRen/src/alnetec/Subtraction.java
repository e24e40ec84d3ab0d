/*
 * Supplies a calculation rule that returns the left operand minus the right operand.
 */
package alnetec;

import calteren.extension.CalculationRule;

public class Subtraction implements CalculationRule{

	/// 減算規則を表すクラス。CalculationRuleインタフェースを実装する。
	public int calculate(int a, int b) {
		return a - b;
	}

}
