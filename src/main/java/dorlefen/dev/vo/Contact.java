package dorlefen.dev.vo;

/**
 * A word row of the word table: sword, its phonetic (read), its meaning (content) and its type; intshow is 1 while its meaning is shown.
 */
public class Contact {
	private int _id;
	private String sword;
	private String sphonetic;
	private String smeanings;
	private int type;
	private int intshow;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getSword() {
		return sword;
	}

	public void setSword(String sword) {
		this.sword = sword;
	}

	public String getSphonetic() {
		return sphonetic;
	}

	public void setSphonetic(String sphonetic) {
		this.sphonetic = sphonetic;
	}

	public String getSmeanings() {
		return smeanings;
	}

	public void setSmeanings(String smeanings) {
		this.smeanings = smeanings;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIntshow() {
		return intshow;
	}

	public void setIntshow(int intshow) {
		this.intshow = intshow;
	}
}
