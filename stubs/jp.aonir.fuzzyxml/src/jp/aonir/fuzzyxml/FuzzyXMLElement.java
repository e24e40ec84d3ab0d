/*
 * スタンドイン: 本物の jp.aonir.fuzzyxml はどのレジストリからも入手できないため、
 * XMLEditor と XMLOutlinePage が呼ぶメンバーだけを持つ小さな代替パーサとして書いたもの。
 */
package jp.aonir.fuzzyxml;

import java.util.ArrayList;
import java.util.List;

/**
 * XMLの要素。開始タグの「&lt;」から終了タグの「&gt;」までを占める。
 */
public class FuzzyXMLElement implements FuzzyXMLNode {

	String name;
	int offset;
	int length;
	List<FuzzyXMLNode> children = new ArrayList<FuzzyXMLNode>();

	FuzzyXMLElement(String name, int offset) {
		this.name = name;
		this.offset = offset;
	}

	/** @return 要素名 */
	public String getName() {
		return name;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	/** @return 子ノード */
	public FuzzyXMLNode[] getChildren() {
		return children.toArray(new FuzzyXMLNode[children.size()]);
	}
}
