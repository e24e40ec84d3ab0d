/*
 * スタンドイン: 本物の jp.aonir.fuzzyxml はどのレジストリからも入手できないため、
 * XMLEditor と XMLOutlinePage が呼ぶメンバーだけを持つ小さな代替パーサとして書いたもの。
 */
package jp.aonir.fuzzyxml;

/**
 * パース結果のドキュメント
 */
public class FuzzyXMLDocument {

	private FuzzyXMLElement documentElement;

	FuzzyXMLDocument(FuzzyXMLElement documentElement) {
		this.documentElement = documentElement;
	}

	/** @return 最初のトップレベル要素。要素がひとつもなければnull */
	public FuzzyXMLElement getDocumentElement() {
		return documentElement;
	}
}
