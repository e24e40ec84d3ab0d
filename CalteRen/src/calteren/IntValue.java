/*
 * Leaf expression node that parses its text to an int once, at construction, and throws
 * NumberFormatException on bad input.
 */
package calteren;

public class IntValue extends CalcValue{
	/// 整数値を表すクラス。

	int value;
	
	public IntValue(String strValue){
		value = Integer.parseInt(strValue);
	}
	
	// （注）CalcValueのサブクラスのインスタンスである。
	public int getValue(){
		/// メンバー変数valueに収められた整数を返す。
		
		return value;
	}
}
