/*
 * Hyperlink over a fixed region that opens the given Java type in an editor through JavaUI. Its
 * text is the type's fully qualified name.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;

/**
 * Javaの型を開くハイパーリンク
 *
 */
public class TypeHyperlink implements IHyperlink {

	private IType type;
	private IRegion region;

	public TypeHyperlink(IType type, IRegion region){
		this.type = type;
		this.region = region;
	}

	public IRegion getHyperlinkRegion() {
		return region;
	}

	public String getTypeLabel() {
		return null;
	}

	public String getHyperlinkText() {
		return type.getFullyQualifiedName();
	}

	/**
	 * Any failure to open the editor is printed, not thrown to the caller.
	 */
	public void open() {
		try{
			JavaUI.openInEditor(type);
		}catch(Exception ex){ ex.printStackTrace(); }
	}
}
