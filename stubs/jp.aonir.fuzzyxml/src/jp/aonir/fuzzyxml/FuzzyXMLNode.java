/*
 * スタンドイン: 本物の jp.aonir.fuzzyxml はどのレジストリからも入手できないため、
 * XMLEditor と XMLOutlinePage が呼ぶメンバーだけを持つ小さな代替パーサとして書いたもの。
 */
package jp.aonir.fuzzyxml;

/**
 * XMLのノード（要素はその一種）
 */
public interface FuzzyXMLNode {

	/** @return ソース中の開始位置 */
	public int getOffset();

	/** @return ソース中の長さ */
	public int getLength();
}
