package dorlefen.dev.main;

import dorlefen.dev.vo.Contact;

/**
 * Passes the rows' buttons on: writes the word's new type through DBHelper, then tells the view.
 */
public class IPresener {
	private IViewMain view;

	public IPresener(IViewMain view) {
		this.view = view;
	}

	public void refresh(int position, int choice) {
		view.requestupdate(position, choice);
	}

	/**
	 * Makes the word a favourite (type 0).
	 */
	public void isFov(Contact vo, int position) {
		new DBHelper(view.getAppContext()).UpdateFavo(vo);
		view.requestupdate(position);
	}

	/**
	 * Makes the word one to learn again (type 1).
	 */
	public void isnotFov(Contact vo, int position) {
		new DBHelper(view.getAppContext()).notUpdateFavo(vo);
		view.requestupdate(position);
	}
}
