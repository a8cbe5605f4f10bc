package dorlefen.dev.vo;

/**
 * A grammar category: a row of grammar_category.
 */
public class GrrammarBookVO {
	private int id;
	private String title;
	private int cate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}
}
