/*
 * Addition rule that returns the int sum; sums beyond the int range wrap around.
 */
package caltatec;

import calteren.extension.CalculationRule;

public class Summation implements CalculationRule{

	/// 加算規則を表すクラス。CalculationRuleインタフェースを実装する。
	public int calculate(int a, int b) {		
		return a + b;
	}
}
