/*
 * Multiplication rule that returns the int product, which wraps around on overflow.
 */
package caltatec;

import calteren.extension.CalculationRule;

public class Multiplication implements CalculationRule{

	// 乗算規則を表すクラス。CalculationRuleインタフェースを実装する。
	public int calculate(int a, int b) {
		return a * b;
	}
}
