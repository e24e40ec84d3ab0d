/*
 * Turns the dotted identifier under the cursor into a link to a Java type. detectHyperlinks does
 * nothing until init supplies a project. It widens the offset to the surrounding run of identifier
 * characters and dots. It asks the project for a type with that text and returns one link if the
 * type exists.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;

/**
 * Java要素のハイパーリンクを検出するクラス
 * 
 */
public class TypeHyperlinkDetector implements IHyperlinkDetector {

	private IJavaProject project;

	public void init(IJavaProject project){
		this.project = project;
	}

	public IHyperlink[] detectHyperlinks(ITextViewer textViewer,
			IRegion region, boolean canShowMultipleHyperlinks) {

		// Returns null, meaning no link, until init has supplied a project.
		if(project == null)return null;

		String document = textViewer.getDocument().get();
		int offset = region.getOffset();

		IRegion word = getWordRegion(document, offset);
		document = document.substring(word.getOffset(), word.getOffset() + word.getLength());

		try{
			IType type = project.findType(document);
			if(type != null && type.exists()){
				return new IHyperlink[]{new TypeHyperlink(type, word)};
			}
		}catch(JavaModelException ignore){}

		return null;
	}

	private IRegion getWordRegion(String document, int offset){
		// The character at offset is always included, even if it is not an identifier character.
		String word = String.valueOf(document.charAt(offset));
		int i = offset;
		while(--i >= 0){
			char c = document.charAt(i);
			if(!Character.isJavaIdentifierPart(c) && c != '.'){
				break;
			}
			word = c + word;
		}
		i = offset;
		// Moves offset back to the word's first character. For example, in "a.Foo x" at offset 3,
		// the backward scan gives "a.Fo", so the offset becomes 3-3=0. The forward scan then adds
		// "o", which yields Region(0,5).
		offset -= word.length() - 1;
		while(++i < document.length()){
			char c = document.charAt(i);
			if(!Character.isJavaIdentifierPart(c) && c != '.'){
				break;
			}
			word += c;
		}
		return new Region(offset, word.length());
	}



}
