/*
 * スタンドイン: 本物の jp.aonir.fuzzyxml はどのレジストリからも入手できないため、
 * XMLEditor と XMLOutlinePage が呼ぶメンバーだけを持つ小さな代替パーサとして書いたもの。
 */
package jp.aonir.fuzzyxml;

import java.util.ArrayList;
import java.util.List;

/**
 * 壊れたXMLも読める寛容なパーサ。
 * タグの「<」と名前の間の空白は許し、
 * 閉じられていない要素は最後の子要素の終わり（子がなければ開始タグの終わり）までとし、
 * 対応する開始タグのない終了タグは読み捨てる。
 */
public class FuzzyXMLParser {

	public FuzzyXMLDocument parse(String source) {
		List<FuzzyXMLElement> roots = new ArrayList<FuzzyXMLElement>();
		List<FuzzyXMLElement> stack = new ArrayList<FuzzyXMLElement>();
		int i = 0;
		while ((i = source.indexOf('<', i)) >= 0) {
			// コメント、CDATA、処理命令、DOCTYPEは読み飛ばす
			if (source.startsWith("<!--", i)) {
				i = skip(source, i, "-->");
				continue;
			}
			if (source.startsWith("<![CDATA[", i)) {
				i = skip(source, i, "]]>");
				continue;
			}
			if (source.startsWith("<?", i) || source.startsWith("<!", i)) {
				i = skip(source, i, ">");
				continue;
			}
			boolean close = source.startsWith("</", i);
			int nameStart = close ? i + 2 : i + 1;
			// 「< a >」のように名前の前に空白があっても読む
			while (nameStart < source.length() && Character.isWhitespace(source.charAt(nameStart))) {
				nameStart++;
			}
			int nameEnd = nameStart;
			while (nameEnd < source.length() && isNameChar(source.charAt(nameEnd))) {
				nameEnd++;
			}
			// 名前の続かない「<」はただの文字
			if (nameEnd == nameStart) {
				i++;
				continue;
			}
			String name = source.substring(nameStart, nameEnd);
			int tagEnd = tagEnd(source, nameEnd);
			if (close) {
				int index = stack.size() - 1;
				while (index >= 0 && !stack.get(index).name.equals(name)) {
					index--;
				}
				if (index >= 0) {
					// 内側の閉じられていない要素も、ここで閉じる
					while (stack.size() > index + 1) {
						closeUnclosed(stack.remove(stack.size() - 1));
					}
					FuzzyXMLElement element = stack.remove(index);
					element.length = tagEnd - element.offset;
				}
			} else {
				FuzzyXMLElement element = new FuzzyXMLElement(name, i);
				element.length = tagEnd - i;
				if (stack.isEmpty()) {
					roots.add(element);
				} else {
					// Only elements become children in this stub: text, comments and CDATA give no
					// nodes at all. The FuzzyXML library also keeps text and comment nodes among
					// the children.
					stack.get(stack.size() - 1).children.add(element);
				}
				if (!source.startsWith("/>", tagEnd - 2)) {
					stack.add(element);
				}
			}
			i = tagEnd;
		}
		while (!stack.isEmpty()) {
			closeUnclosed(stack.remove(stack.size() - 1));
		}
		return new FuzzyXMLDocument(roots.isEmpty() ? null : roots.get(0));
	}

	private static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '-' || c == '.';
	}

	/** 引用符の外にある「&gt;」の次の位置。なければソースの終わり */
	private static int tagEnd(String source, int i) {
		char quote = 0;
		for (; i < source.length(); i++) {
			char c = source.charAt(i);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				return i + 1;
			}
		}
		return source.length();
	}

	private static int skip(String source, int i, String end) {
		int index = source.indexOf(end, i);
		return index < 0 ? source.length() : index + end.length();
	}

	private static void closeUnclosed(FuzzyXMLElement element) {
		if (!element.children.isEmpty()) {
			FuzzyXMLNode last = element.children.get(element.children.size() - 1);
			element.length = last.getOffset() + last.getLength() - element.offset;
		}
	}
}
