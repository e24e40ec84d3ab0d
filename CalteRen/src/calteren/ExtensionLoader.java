/*
 * Reads contributions to the calculation extension point from the Eclipse extension registry and
 * turns them into runtime objects. loadExtensions walks every configuration element of every
 * extension. A calculation-rule element instantiates its class and registers it in ruleMap by
 * name. A calculation element is built into a Calculation tree and appended to calcList. A
 * calculation looks up its rule in ruleMap while it is being built, so the rule must be read
 * earlier in registry order. getCalcList hands the list to callers.
 */
package calteren;

import calteren.extension.CalculationRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ExtensionLoader {
	/// 拡張の読み込み処理を行うクラス。
	
	public static final String EXTENSION_POINT_ID = "CalteRen.calculationPoint";

	/**
	 * Keyed by the rule's name attribute; a later rule with the same name replaces the earlier
	 * one.
	 */
	Map ruleMap = new HashMap();	// 計算規則のマップ
	/**
	 * Holds only top-level calculations, in reading order; nested calculations live inside their
	 * parents.
	 */
	List calcList = new ArrayList();// 計算式のリスト
	
	public void loadExtensions() throws CoreException {
		/// 設定ファイルを読み込み、拡張に準拠したオブジェクトを生成する。
		
		// 拡張点と拡張の読み込み
		
		// 拡張レジストリ(IExtensionRegistry)を取得
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		
		// 拡張ポイントを取得
		IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_ID);
		// When no such extension point is registered, loading ends quietly and calcList stays
		// empty.
		if( point == null ){
			return;
		}
		
		// 拡張 (IExtension) の取得
		IExtension[] extensions = point.getExtensions();
		for( int i = 0; i < extensions.length; i ++ ){

			// 拡張構成 (IConfigurationElement) の取得
			// （注）plugin.xmlの<extension>のサブ要素ごとに、
			//		IConfigurationElementが生成される。
			IConfigurationElement[] cfgElems = extensions[i].getConfigurationElements();		
			for (int j = 0; j < cfgElems.length; j++) {				
				IConfigurationElement cfgElem = cfgElems[j];
				// <extension>の子要素名を判定し、処理を分岐させる
				if( "calculation-rule".equals(cfgElem.getName()) ){
					processCalculationRule( cfgElem );	// 計算規則の読み込み
				}
				else if( "calculation".equals(cfgElem.getName()) ){
					calcList.add( processCalculation( cfgElem ) );	// 数式の読み込み
				}
			}
		}
	}
	
	protected void processCalculationRule( IConfigurationElement cfgElem ) throws CoreException{
		/// 計算規則 (CalculationRule) 拡張を読み込み、Mapに追加する。

		try{
			// 属性値の取得
			String name = cfgElem.getAttribute("name");
			
			// Elements that are no longer valid are skipped, so no rule is registered for them.
			if( cfgElem.isValid() ){
				// 「class」属性に記述されたクラスのインスタンスを生成する。
				Object obj = cfgElem.createExecutableExtension("class");
				// Objects that do not implement CalculationRule are dropped without any message.
				if( obj instanceof CalculationRule ){
					CalculationRule rule = (CalculationRule)obj;
					ruleMap.put( name, rule );		// CalculationRuleをMapに登録しておく。
				}
				else{
					// 計算規則以外は、「CalteRen.calculationPoint」拡張点に
					// 適用することはできない。
				}
			}
		}
		catch(CoreException e){
			e.printStackTrace();
			// The exception is rethrown after printing, so a class that cannot be created ends the
			// whole loadExtensions run.
			throw e;
		}
	}
	protected CalcValue processCalculation( IConfigurationElement cfgElem ){
		/// 計算式 (calculation) 拡張を読み込み、Calculationを生成して返す。
		
		Calculation calculation = new Calculation();
		
		// 属性値を取得する。
		calculation.setName( cfgElem.getAttribute("name") );
		// Looks the name up only among rules already read; an unknown name leaves the rule null
		// until getValue is called.
		CalculationRule rule = (CalculationRule)ruleMap.get( cfgElem.getAttribute("rule") );
		calculation.setRule(rule);
		
		// サブ要素 ("integer"または"calculation"）のIConfigurationElementを取得する。
		IConfigurationElement[] cfgSubElems = cfgElem.getChildren();
		// Takes the first child as the left operand and the second as the right; extra children
		// are ignored, and fewer than two throw ArrayIndexOutOfBoundsException.
		CalcValue left = processSubElement(cfgSubElems[0]);		
		CalcValue right = processSubElement(cfgSubElems[1]);
		
		calculation.setLeft(left);
		calculation.setRight(right);
		
		return calculation;
	}
	protected CalcValue processSubElement( IConfigurationElement cfgElem ){
		/// calculation 拡張のsubelement拡張を読み込む。
		
		if( "integer".equals(cfgElem.getName()) ){	// 数値の場合
			// The element text must parse as an int, or NumberFormatException propagates out of
			// loading.
			return new IntValue(cfgElem.getValue());
		}
		else if( "calculation".equals(cfgElem.getName()) ){	// ネストしている数式の場合
			// This recursion lets calculations nest to any depth; for example, (1+2)*3 is a
			// calculation whose left child is itself a calculation.
			return processCalculation(cfgElem);
		}
		else{
			// それ以外の要素の場合
			return null;
		}		
	}
	/**
	 * Returns the internal list itself, so callers see later additions and can change it.
	 */
	public List getCalcList() {
		return calcList;
	}
}
