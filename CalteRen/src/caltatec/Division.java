/*
 * Integer division rule that truncates toward zero; a zero right operand throws
 * ArithmeticException.
 */
package caltatec;

import calteren.extension.CalculationRule;

public class Division implements CalculationRule{

	/// 除算規則を表すクラス。CalculationRuleインタフェースを実装する。
	public int calculate(int a, int b) {
		return a / b;
	}

}
