/*
 * Pairs the angle brackets of XML tags for bracket highlighting. With the caret just after '<', it
 * reports the next '>' at or after the caret. With the caret on '>', it reports the nearest '<'
 * before it. Matching is a plain text search, without XML parsing.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.source.ICharacterPairMatcher;

/**
 * XMLのブラケットの対応付けクラス
 * 
 */
public class XMLCharacterPairMatcher implements ICharacterPairMatcher {

	public void clear() {
	}

	public void dispose() {
	}

	public int getAnchor() {
		return ICharacterPairMatcher.LEFT;
	}

	public IRegion match(IDocument document, int offset) {
		try{
			if(offset > 0 && document.getChar(offset - 1) == '<'){
				// タグの始まりの場合
				int endIndex = document.get().indexOf(">", offset);	// TODO コメントや属性値が">"を含んでいる場合がある
				if(endIndex >= 0){
					return new Region(endIndex, 1);
				}
				return null;
			}else if(offset < document.getLength() && document.getChar(offset) == '>'){
				// タグの終わりの場合
				int startIndex = document.get().substring(0, offset).lastIndexOf("<");		// TODO コメントや属性値が"<"を含んでいる場合がある
				if(startIndex >= 0){
					return new Region(startIndex, 1);
				}
			}
		}catch (BadLocationException e) {
			e.printStackTrace();
		}
		return null;
	}

}
